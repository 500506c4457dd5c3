package oracle.communications.platform.webservice.framework.adapter;

import javax.transaction.UserTransaction;

import oracle.communications.platform.util.Utils;

/**
 * Stand-in for the platform's adapter base: commits or rolls back the calling thread's JTA
 * transaction through the UserTransaction bound at java:comp/UserTransaction.
 */
public abstract class AdapterRoot {

    /**
     * Starts a transaction for the request.
     */
    protected abstract TransactionValue startTransaction() throws Exception;

    /**
     * Commits the calling thread's transaction.
     */
    protected static void commit(TransactionValue transactionValue) throws Exception {
        userTransaction().commit();
    }

    /**
     * Rolls back the calling thread's transaction.
     */
    protected static void rollback(TransactionValue transactionValue) throws Exception {
        userTransaction().rollback();
    }

    private static UserTransaction userTransaction() throws Exception {
        return (UserTransaction) Utils.getInitialContext().lookup("java:comp/UserTransaction");
    }
}
