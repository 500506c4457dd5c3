/*
 * Runs one check per business interaction id given on the command line and prints, for each id,
 * whether its transaction committed or rolled back, along with the response's messages and errors.
 * main first sets up the in-memory server: a Geronimo transaction manager, the JNDI bindings and
 * one stored business interaction. checkBusinessInteraction then drives a request in a fixed
 * order: start the user environment, start the transaction and attach the environment to it, run
 * work, and in finally copy feedback, commit or roll back, and end the environment. work reports
 * the transaction's outcome back through the outcome field.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.naming.Context;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.TransactionManager;

import org.apache.geronimo.transaction.GeronimoUserTransaction;
import org.apache.geronimo.transaction.manager.GeronimoTransactionManager;

import oracle.communications.inventory.api.entity.BusinessInteraction;
import oracle.communications.inventory.api.framework.logging.Log;
import oracle.communications.inventory.api.framework.logging.LogFactory;
import oracle.communications.inventory.api.framework.security.UserEnvironment;
import oracle.communications.inventory.webservice.framework.InventoryAdapterRoot;
import oracle.communications.inventory.webservice.framework.InventoryTransactionValue;
import oracle.communications.inventory.webservice.framework.common.InventoryResponseType;
import oracle.communications.inventory.webservice.framework.common.RequestContext;
import oracle.communications.inventory.webservice.framework.fault.ApplicationFaultType;
import oracle.communications.platform.persistence.PersistenceHelper;
import oracle.communications.platform.util.Utils;

/**
 * Example caller: a small adapter with one operation, and a main that does the server's part
 * (binds a UserTransaction and a UserEnvironment in JNDI, stores one business interaction) and
 * runs the operation once for each business interaction id given.
 */
public class ExampleAdapter extends InventoryAdapterRoot {

    /**
     * Its exception call, with the Log shown here, also adds a client-visible ERROR message to the
     * thread's feedback, and that message is what reaches the response.
     */
    private static final Log log = LogFactory.getLog(ExampleAdapter.class);
    /**
     * Set by main before the first request; work uses it to reach the transaction that
     * startTransaction began on the current thread.
     */
    private static TransactionManager transactionManager;
    /**
     * Written by afterCompletion during each call's commitOrRollback and read by main right after
     * the call; one adapter serves every id, so it holds only the latest result.
     */
    private String outcome;

    /**
     * Runs a request against the business interaction with the id.
     */
    public InventoryResponseType checkBusinessInteraction(String id) throws Exception {
        RequestContext context = new RequestContext();
        context.setBusinessInteractionId(id);
        InventoryResponseType response = new InventoryResponseType();
        // Begun before the transaction so it can be attached to the transaction value, which is
        // where commitOrRollback reads the feedback from.
        UserEnvironment environment = startUserEnvironment(context);
        InventoryTransactionValue transaction = startTransaction();
        transaction.setUserEnvironment(environment);
        try {
            work(environment, id);
        } catch (Exception e) {
            // Per the tests, an InventoryException is mapped into response errors, while any other
            // exception is rethrown as an InventoryFaultType; the finally block runs in both
            // cases.
            populateErrors(e, response);
        } finally {
            // The order matters: the tests show that ending the environment empties the feedback,
            // so copying it and the commit-or-rollback decision must both come before the end.
            copyFeedBackMessages(environment.getFeedbackProvider(), response);
            commitOrRollback(transaction);
            endUserEnvironment(environment, response);
        }
        return response;
    }

    private void work(UserEnvironment environment, String id) throws Exception {
        // Registered on the live transaction so that outcome reflects what commitOrRollback
        // actually did to it.
        transactionManager.getTransaction().registerSynchronization(new Synchronization() {
            public void beforeCompletion() {
            }

            public void afterCompletion(int status) {
                outcome = status == Status.STATUS_COMMITTED ? "committed" : "rolled back";
            }
        });
        // Only BI-1 was stored, so an id such as "BI-2" leaves this null. The log call then adds
        // the ERROR "example.noBusinessInteraction BI-2", which is copied into the messages and
        // makes the transaction roll back; "BI-1" adds no feedback and commits.
        if (environment.getBusinessInteraction() == null) {
            log.exception("example.noBusinessInteraction", null, new Object[] { id });
        }
    }

    public static void main(String[] args) throws Exception {
        transactionManager = new GeronimoTransactionManager();
        Context context = Utils.getInitialContext();
        // Bound under the JNDI name a Java EE container uses for its UserTransaction, and wrapping
        // the same manager, so a transaction begun through it is the one
        // transactionManager.getTransaction() returns.
        context.rebind("java:comp/UserTransaction", new GeronimoUserTransaction(transactionManager));
        context.rebind("inv/UserEnvironment", new UserEnvironment());
        // Gives exactly one id that resolves to a business interaction.
        PersistenceHelper.store("BI-1", new BusinessInteraction("BI-1"));

        ExampleAdapter adapter = new ExampleAdapter();
        for (String id : args) {
            InventoryResponseType response = adapter.checkBusinessInteraction(id);
            List<String> errors = new ArrayList<String>();
            // getErrors is null when no errors were populated, so an empty array stands in for it.
            for (ApplicationFaultType error : response.getErrors() == null ? new ApplicationFaultType[0] : response.getErrors()) {
                errors.add(error.getErrorCode() + " " + error.getErrorMessage());
            }
            // Arrays.toString prints "null" when no messages were copied.
            System.out.println(id + ": " + adapter.outcome + "; messages: " + Arrays.toString(response.getMessages())
                    + "; errors: " + errors);
        }
    }
}
