/*
 * Tests InventoryAdapterRoot's request helpers against an in-memory server that bindServer sets up
 * once: a Geronimo transaction manager, the JNDI bindings and the stored business interaction
 * BI-1. The cases cover starting and ending the user environment, the commit-or-rollback decision,
 * mapping exceptions to response errors, and copying feedback into the response. Feedback is held
 * per thread and every test runs on the same thread, so endRequest ends the environment and clears
 * the feedback after each test; without that, messages would leak into the next test.
 */
package oracle.communications.inventory.webservice.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.transaction.Status;
import javax.transaction.Synchronization;

import org.apache.geronimo.transaction.GeronimoUserTransaction;
import org.apache.geronimo.transaction.manager.GeronimoTransactionManager;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import oracle.communications.inventory.api.entity.BusinessInteraction;
import oracle.communications.inventory.api.exception.InventoryException;
import oracle.communications.inventory.api.framework.logging.FeedbackMessage;
import oracle.communications.inventory.api.framework.logging.FeedbackProvider;
import oracle.communications.inventory.api.framework.logging.impl.FeedbackProviderImpl;
import oracle.communications.inventory.api.framework.security.UserEnvironment;
import oracle.communications.inventory.api.framework.security.UserEnvironmentFactory;
import oracle.communications.inventory.webservice.framework.common.InventoryResponseType;
import oracle.communications.inventory.webservice.framework.common.RequestContext;
import oracle.communications.inventory.webservice.framework.fault.ApplicationFaultType;
import oracle.communications.inventory.webservice.framework.fault.InventoryFaultType;
import oracle.communications.platform.persistence.PersistenceHelper;
import oracle.communications.platform.util.Utils;

public class InventoryAdapterRootTest {

    /**
     * The only level the FeedbackLevel enum defines.
     */
    private static final FeedbackProvider.FeedbackLevel ERROR = FeedbackProvider.FeedbackLevel.ERROR;
    /**
     * Static so that bindServer can create it and watchNewTransaction can reach the same manager
     * the bound UserTransaction wraps.
     */
    private static GeronimoTransactionManager transactionManager;
    /**
     * Kept so the tests can check that startUserEnvironment returns this exact instance.
     */
    private static BusinessInteraction stored = new BusinessInteraction("BI-1");
    /**
     * JUnit 4 creates a new test instance for each test, so every test gets a fresh adapter.
     */
    private final InventoryAdapterRoot adapter = new InventoryAdapterRoot();

    @BeforeClass
    public static void bindServer() throws Exception {
        transactionManager = new GeronimoTransactionManager();
        Context context = Utils.getInitialContext();
        // rebind replaces any existing binding, so repeating the setup in the same JVM does not
        // fail on names that are already bound.
        context.rebind("java:comp/UserTransaction", new GeronimoUserTransaction(transactionManager));
        context.rebind("inv/UserEnvironment", new UserEnvironment());
        PersistenceHelper.store(stored.getId(), stored);
    }

    @After
    public void endRequest() {
        // Called with a null response; this relies on endUserEnvironment accepting null, just as
        // the copyFeedBackMessages test shows for that method.
        InventoryAdapterRoot.endUserEnvironment(UserEnvironmentFactory.getUserEnvironment(), null);
        FeedbackProviderImpl.getFeedbackProvider().reset();
    }

    private static RequestContext context(String businessInteractionId) {
        RequestContext context = new RequestContext();
        context.setBusinessInteractionId(businessInteractionId);
        return context;
    }

    private static void addFeedback(String text, Throwable throwable, boolean clientVisible) {
        // With these stubs, UserEnvironment.getFeedbackProvider returns this same per-thread
        // provider, so the adapter's methods see these messages.
        FeedbackProviderImpl.getFeedbackProvider().addMessage(new FeedbackMessage("id", text, throwable, ERROR, clientVisible));
    }

    @Test
    public void startUserEnvironmentBeginsTheRequest() throws Exception {
        UserEnvironment environment = InventoryAdapterRoot.startUserEnvironment(context("BI-1"));
        assertSame(environment, UserEnvironmentFactory.getUserEnvironment());
        assertTrue(environment.isWebService());
        // The expected request policy limit is 50.
        assertEquals(50, environment.getRequestPolicy().getLimit());
        assertSame(stored, environment.getBusinessInteraction());
        assertTrue(environment.getFeedbackProvider().getMessages().isEmpty());

        // An unknown id leaves the business interaction null and must not add any feedback.
        assertNull(InventoryAdapterRoot.startUserEnvironment(context("BI-404")).getBusinessInteraction());
        assertTrue(environment.getFeedbackProvider().getMessages().isEmpty());
        InventoryAdapterRoot.startUserEnvironment(context("BI-1"));
        // The no-argument overload is expected to leave the business interaction null, even right
        // after BI-1 was loaded.
        assertNull(InventoryAdapterRoot.startUserEnvironment().getBusinessInteraction());
    }

    @Test
    public void endUserEnvironmentDeletesThreadLocalUserDataAndEnds() throws Exception {
        // A null request context is accepted.
        UserEnvironment environment = InventoryAdapterRoot.startUserEnvironment(null);
        environment.setUserData("added", "a");
        environment.setUserData("kept", "k");
        // The thread-local map lists the user-data keys set during the request; only those keys
        // should be deleted, so "added" goes and "kept" stays.
        Map<String, Object> keys = new HashMap<String, Object>();
        keys.put("added", "a");
        oracle.communications.inventory.api.util.Utils.getThreadLocal().set(keys);
        addFeedback("left over", null, true);

        InventoryAdapterRoot.endUserEnvironment(environment, new InventoryResponseType());
        assertNull(environment.getUserData("added"));
        assertEquals("k", environment.getUserData("kept"));
        assertNull(oracle.communications.inventory.api.util.Utils.getThreadLocal().get());
        assertTrue(environment.getFeedbackProvider().getMessages().isEmpty());
        // Ending the environment should also detach it, so the factory reports no current
        // environment for the thread.
        assertNull(UserEnvironmentFactory.getUserEnvironment());

        oracle.communications.inventory.api.util.Utils.getThreadLocal().set(new HashMap<String, Object>());
        // Even with a null environment, the thread-local is still expected to be cleared.
        InventoryAdapterRoot.endUserEnvironment(null, null);
        assertNull(oracle.communications.inventory.api.util.Utils.getThreadLocal().get());
    }

    /** Starts a transaction and returns the status its completion reports once the request ends. */
    private int[] watchNewTransaction(InventoryTransactionValue[] value) throws Exception {
        // The one-element array serves as an out parameter, so the caller also gets back the
        // transaction value that was started.
        value[0] = adapter.startTransaction();
        assertEquals(Status.STATUS_ACTIVE, value[0].getUserTransaction().getStatus());
        // -1 means afterCompletion has not run yet; the javax.transaction.Status constants are all
        // non-negative.
        final int[] outcome = { -1 };
        transactionManager.getTransaction().registerSynchronization(new Synchronization() {
            public void beforeCompletion() {
            }

            public void afterCompletion(int status) {
                outcome[0] = status;
            }
        });
        return outcome;
    }

    @Test
    public void transactionCommitsUnlessFeedbackHoldsAnError() throws Exception {
        UserEnvironment environment = InventoryAdapterRoot.startUserEnvironment(null);
        InventoryTransactionValue[] value = new InventoryTransactionValue[1];

        // With no feedback at all, the transaction commits.
        int[] outcome = watchNewTransaction(value);
        value[0].setUserEnvironment(environment);
        InventoryAdapterRoot.commitOrRollback(value[0]);
        assertEquals(Status.STATUS_COMMITTED, outcome[0]);

        outcome = watchNewTransaction(value);
        value[0].setUserEnvironment(environment);
        // An ERROR message that is not client-visible is enough to force a rollback.
        addFeedback("failed", null, false);
        InventoryAdapterRoot.commitOrRollback(value[0]);
        assertEquals(Status.STATUS_ROLLEDBACK, outcome[0]);

        outcome = watchNewTransaction(value);
        // The two-argument overload reads the same feedback, so the error added above still causes
        // a rollback.
        InventoryAdapterRoot.commitOrRollback(environment, value[0].getUserTransaction());
        assertEquals(Status.STATUS_ROLLEDBACK, outcome[0]);

        environment.getFeedbackProvider().reset();
        outcome = watchNewTransaction(value);
        InventoryAdapterRoot.commitOrRollback(environment, value[0].getUserTransaction());
        assertEquals(Status.STATUS_COMMITTED, outcome[0]);

        // A null value is expected to be tolerated without adding any ERROR feedback.
        InventoryAdapterRoot.commitOrRollback(null);
        assertFalse(environment.getFeedbackProvider().hasMessages(new FeedbackProvider.FeedbackLevel[] { ERROR }));
    }

    @Test
    public void populateErrorsMapsInventoryExceptionMessages() throws Exception {
        InventoryResponseType response = new InventoryResponseType();
        // Each message maps to one error, in the same order: the id becomes the code and the text
        // becomes the message. For E2 the text is empty, so the throwable's message "bad state" is
        // used instead and its class name becomes the context; E1 has no throwable, so its context
        // stays null.
        adapter.populateErrors(new InventoryException(
                new FeedbackMessage("E1", "bad id", null, ERROR, true),
                new FeedbackMessage("E2", "", new IllegalStateException("bad state"), ERROR, true)), response);
        ApplicationFaultType[] errors = response.getErrors();
        assertEquals(2, errors.length);
        assertEquals("E1", errors[0].getErrorCode());
        assertEquals("bad id", errors[0].getErrorMessage());
        assertNull(errors[0].getErrorContext());
        assertEquals("E2", errors[1].getErrorCode());
        assertEquals("bad state", errors[1].getErrorMessage());
        assertArrayEquals(new String[] { "java.lang.IllegalStateException" }, errors[1].getErrorContext());
    }

    @Test
    public void populateErrorsFallsBackToFeedback() throws Exception {
        addFeedback("Save failed", new IllegalStateException("bad state"), false);
        addFeedback("Lookup failed", new IllegalStateException(), false);
        InventoryResponseType response = new InventoryResponseType();
        // With no messages in the exception, the errors come from the thread's feedback instead,
        // with an empty code and "<text> with exception: <throwable>". Throwable.toString gives
        // "java.lang.IllegalStateException: bad state", or just the class name when there is no
        // message.
        adapter.populateErrors(new InventoryException(), response);
        assertEquals("", response.getErrors()[0].getErrorCode());
        assertEquals("Save failed with exception: java.lang.IllegalStateException: bad state",
                response.getErrors()[0].getErrorMessage());
        assertEquals("Lookup failed with exception: java.lang.IllegalStateException",
                response.getErrors()[1].getErrorMessage());
    }

    @Test
    public void populateErrorsThrowsOtherThrowablesAsFaults() {
        InventoryResponseType response = new InventoryResponseType();
        try {
            // Any other throwable is expected to be thrown as a fault carrying its message, with
            // the response left untouched.
            adapter.populateErrors(new IllegalArgumentException("boom"), response);
            fail("no fault");
        } catch (InventoryFaultType fault) {
            assertEquals("boom", fault.getFault().getErrorMessage());
            assertNull(response.getErrors());
        }
        InventoryFaultType given = new InventoryFaultType();
        try {
            adapter.populateErrors(given, response);
            fail("no fault");
        } catch (InventoryFaultType fault) {
            // A throwable that is already an InventoryFaultType is rethrown as the same instance.
            assertSame(given, fault);
        }
    }

    @Test
    public void copyFeedBackMessagesHandsOnClientVisibleTexts() {
        addFeedback("shown", null, true);
        addFeedback("hidden", null, false);
        InventoryResponseType response = new InventoryResponseType();
        InventoryAdapterRoot.copyFeedBackMessages(FeedbackProviderImpl.getFeedbackProvider(), response);
        // Only client-visible texts are copied, so "hidden" is left out.
        assertArrayEquals(new String[] { "shown" }, response.getMessages());

        InventoryResponseType untouched = new InventoryResponseType();
        InventoryAdapterRoot.copyFeedBackMessages(null, untouched);
        InventoryAdapterRoot.copyFeedBackMessages(FeedbackProviderImpl.getFeedbackProvider(), null);
        // A null provider or a null response is tolerated, and the untouched response keeps null
        // messages.
        assertNull(untouched.getMessages());
    }
}
