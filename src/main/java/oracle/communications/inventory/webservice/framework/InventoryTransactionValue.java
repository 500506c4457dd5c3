/*
 * Pairs a user environment with a user transaction so adapter code can carry both as one platform
 * transaction value. Both fields are plain mutable references with no checks. Either may be null,
 * and the no-argument constructor leaves both null.
 */
package oracle.communications.inventory.webservice.framework;

import javax.transaction.UserTransaction;

import oracle.communications.inventory.api.framework.security.UserEnvironment;
import oracle.communications.platform.webservice.framework.adapter.TransactionValue;

/**
 * InventoryTransactionValue.
 * 
 */

public class InventoryTransactionValue extends TransactionValue {
    /**
     * commitOrRollback reads this to choose commit or rollback from its error feedback.
     * startTransaction passes null here, so this must be set before that call.
     */
    private UserEnvironment userEnvironment;
    private UserTransaction userTransaction;

    /**
     * InventoryTransactionValue Constructor.
     * 
     * @param userEnvironment
     *      value object
     * @param userTransaction
     *      value object
     */
    public InventoryTransactionValue(UserEnvironment userEnvironment, UserTransaction userTransaction) {
        // Null arguments are stored as given.
        this.userTransaction = userTransaction;
        this.userEnvironment = userEnvironment;
    }

    /**
     * getUserEnvironment.
     * 
     * @return UserEnvironment
     *      
     */
    public UserEnvironment getUserEnvironment() {
        return userEnvironment;
    }

    /**
     * setUserEnvironment.
     * 
     * @param userEnvironment
     *      value object
     */
    public void setUserEnvironment(UserEnvironment userEnvironment) {
        this.userEnvironment = userEnvironment;
    }

    /**
     * getUserTransaction.
     * 
     * @return UserTransaction
     *      - userTransaction
     */
    public UserTransaction getUserTransaction() {
        return userTransaction;
    }

    /**
     * setUserTransaction.
     * 
     * @param userTransaction
     *      UserTransaction
     */
    public void setUserTransaction(UserTransaction userTransaction) {
        this.userTransaction = userTransaction;
    }

    /**
     * InventoryTransactionValue Constructor.
     * 
     */
    public InventoryTransactionValue() {
        
    }


}
