package oracle.communications.inventory.webservice.framework;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.transaction.UserTransaction;

import oracle.communications.inventory.api.entity.BusinessInteraction;
import oracle.communications.inventory.api.exception.InventoryException;
import oracle.communications.inventory.api.framework.logging.FeedbackMessage;
import oracle.communications.inventory.api.framework.logging.FeedbackProvider;
import oracle.communications.inventory.api.framework.logging.Log;
import oracle.communications.inventory.api.framework.logging.LogFactory;
import oracle.communications.inventory.api.framework.logging.impl.FeedbackProviderImpl;
import oracle.communications.inventory.api.framework.policy.RequestPolicy;
import oracle.communications.inventory.api.framework.policy.RequestPolicyHelper;
import oracle.communications.inventory.api.framework.security.UserEnvironment;
import oracle.communications.inventory.api.framework.security.UserEnvironmentFactory;
import oracle.communications.inventory.webservice.framework.common.InventoryResponseType;
import oracle.communications.inventory.webservice.framework.common.RequestContext;
import oracle.communications.inventory.webservice.framework.fault.ApplicationFaultType;
import oracle.communications.inventory.webservice.framework.fault.InventoryFaultType;
import oracle.communications.platform.persistence.PersistenceHelper;
import oracle.communications.platform.util.Utils;
import oracle.communications.platform.webservice.framework.adapter.AdapterRoot;

/**
 * Cross-product RootAdapter class.
 */
public class InventoryAdapterRoot extends AdapterRoot {
    
    /**
     * logger for the adapters
     */
    private static Log log = LogFactory.getLog(AdapterRoot.class);
    
    /**
     * Look up the UserTransaction in the JNDI context.
     * @return 
     *      the UserTransaction object, or null if the lookup fails
     */
    public UserTransaction getTransaction() {
        // Any lookup failure, not only a NamingException, is logged and becomes a null return, so
        // callers get null rather than an exception.
        try {
            return (UserTransaction) getContext().lookup("java:comp/UserTransaction");
        } catch (Exception e) {
            log.error("", new Object[] { "Can't get UserTransaction: " + e });
            return null;
        }
    }
    

    /**
     * Get the JNDI context
     * @return 
     *      the initial context
     * @throws NamingException 
     */    
    public Context getContext() throws NamingException {
        return Utils.getInitialContext();
    }

    /**
     * commits the transaction if there are no errors. Otherwise
     * it rolls back the transaction.
     * 
     * @param userEnvironment 
     * @param transaction 
     * 
     * @throws Exception
     */
    protected static void commitOrRollback(UserEnvironment userEnvironment, UserTransaction transaction) throws Exception {
    	// Only ERROR-level feedback forces a rollback; warnings or info messages alone still let
    	// the transaction commit.
    	if (!userEnvironment.getFeedbackProvider().hasMessages(new FeedbackProvider.FeedbackLevel[] { FeedbackProvider.FeedbackLevel.ERROR })) {
            transaction.commit();
        } else {
        	transaction.rollback();
        }
    }

    
    
    
    /** 
     * Start a transaction.
     * @throws Exception 
     *      if unable to start the transaction
     * @return 
     *      InventoryTransactionValue TransactionValue
     */
    @Override
    protected InventoryTransactionValue startTransaction() throws Exception {
        // The user environment is left null here, so it must be set through setUserEnvironment
        // before commitOrRollback(InventoryTransactionValue), which reads its feedback provider
        // without a check.
        UserTransaction userTransaction = getTransaction();
        userTransaction.begin();
        return new InventoryTransactionValue(null,userTransaction);
    }

    /**
     * Handles transaction for adapter call
     * @param transactionValue 
     *      InventoryTransactionValue used to handle transaction
     * @throws Exception 
     *      
     */
    protected static void commitOrRollback(InventoryTransactionValue transactionValue) throws Exception {
    	 // A null value means no transaction was started; this is only logged at debug level and
    	 // not treated as an error.
    	 if (transactionValue != null){
    	        // Same rule as the other overload: any ERROR-level message rolls back. The commit
    	        // and rollback calls are inherited from AdapterRoot.
    	        if (!transactionValue.getUserEnvironment().getFeedbackProvider().hasMessages(new FeedbackProvider.FeedbackLevel[] { FeedbackProvider.FeedbackLevel.ERROR })){
    	            commit(transactionValue);
    	        } else{
    	            rollback(transactionValue);
    	        }
        } else {
                log.debug("", new Object[] { "No transaction found. Commit/Rollback aborted" });
        }

    }
    
    /**
     * This method calls startUserEnvironment(null);
     * @return UserEnvironment userEnvironment
     * @throws Exception ,
     * @see InventoryAdapterRoot#startUserEnvironment(RequestContext)
     */
    public static UserEnvironment startUserEnvironment() throws Exception {
    	// A null context means no business interaction is attached.
    	return startUserEnvironment(null);
    }
    /**
     * @param requestContext 
     * 		user context for request
     * @return
     * 		UserEnvironment
     * @throws Exception
     * 		general exception
     * @see oracle.communications.inventory.api.framework.security.UserEnvironment
     */
    public static UserEnvironment startUserEnvironment(RequestContext requestContext)  throws Exception {
        
        UserEnvironment userEnvironment = null;

        try {
        	// The environment is reset before begin() so it starts from cleared state.
        	userEnvironment = (UserEnvironment) Utils.getInitialContext().lookup("inv/UserEnvironment");
            userEnvironment.reset();
            //Begin the user environment.
            userEnvironment.begin();
            //Let know request came from webservice
            userEnvironment.setIsWebService(true);
            //Assign failfast policy
            userEnvironment.setRequestPolicy(getRequestPolicy());
            //Add business Interaction to user environment
            if(requestContext != null &&
            		requestContext.getBusinessInteractionId() != null){
            	// An id that Utils.isEmpty accepts, or one that matches nothing, yields a null
            	// business interaction, and that null is still set on the environment.
            	BusinessInteraction bi = getBusinessInteraction(requestContext.getBusinessInteractionId());
            	userEnvironment.setBusinessInteraction(bi);
            }
            // Feedback is cleared after every setup step, so the request starts with an empty
            // message list.
            userEnvironment.getFeedbackProvider().reset();
        } catch (Exception ne) {
            // The exception is logged and rethrown unchanged, so no partly set-up environment is
            // returned.
            log.error("", ne, new Object[] { });
            throw ne;
        }
        return userEnvironment;
    }
    
	/**
     * End the user environment.
     * @param userEnvironment 
     * 		environment containing CDM context data
     * @param response 
     *      Inventory response
     */
    public static void endUserEnvironment(UserEnvironment userEnvironment, InventoryResponseType response) {

    	//Remove any items we added to threadlocal
    	removeThreadLocalValuesFromUserData(); 
    	// This must follow removeThreadLocalValuesFromUserData, which reads this same thread-local
    	// map to find the user data keys to delete. Both run before the null check, so cleanup
    	// happens even without an environment.
    	oracle.communications.inventory.api.util.Utils.getThreadLocal().remove();
    	if (userEnvironment == null)
    		return;
    	userEnvironment.getFeedbackProvider().reset();
    	userEnvironment.end();
    	
     }

	/**
	 * @param userEnv
	 *            user environment
	 * @param context
	 *            user context for request
	 */
	public static void checkFeedBackProvider(UserEnvironment userEnv, RequestContext context) {
		if (userEnv == null)
			return;

		// Get feedback messages from user environment.
		FeedbackProvider feedbackProvider = userEnv.getFeedbackProvider();
	}
    
    /**
     * get BusinessInteraction by id.
     * @param id 
     *      Business Interaction id.
     * @return 
     *      BusinessInteraction
     * @throws Exception 
     *      when lookup fails
     */
    private static BusinessInteraction getBusinessInteraction(String id)throws Exception{
        
        BusinessInteraction bi = null;
        
    	// Returns null without querying the finder.
    	if(Utils.isEmpty(id)){
    		return bi;
    	}
    	Collection<BusinessInteraction> currentBusinessInteractionColl = null;
    	try{
    		// A failed finder call is logged, not thrown; the collection stays null and control
    		// falls through to the not-found path.
    		currentBusinessInteractionColl  = PersistenceHelper.makeFinder().findById(BusinessInteraction.class, id);
    	}catch(Exception e){
    		log.exception("businessInteraction.findError", e, new Object[] { });
    	}
    	if (!Utils.isEmpty(currentBusinessInteractionColl)){
    		Iterator<BusinessInteraction> it = currentBusinessInteractionColl.iterator();
    		// If the finder returns several matches, only the first is used.
    		bi = it.next();
    	} 
    	if(bi == null){
    		// Not-found is reported through log.exception with the id as argument; when that
    		// returns, the caller gets null.
    		log.exception("businessInteraction.biNotFound", new IllegalArgumentException(),new Object[] { id });      
    	}
        return bi;
    }
    
    /**
     * @param feedbackProvider
     *      feedBack provider
     * @param response
     *      Inventory Response
     */
    public static void copyFeedBackMessages(FeedbackProvider feedbackProvider, InventoryResponseType response){
    	// A null provider or null response makes the call a no-op.
    	if(feedbackProvider == null || response == null){
    		return;
    	}
    	List<String> errorMsg = new ArrayList<String>();
    	List<FeedbackMessage> feedbackMsgList = feedbackProvider.getMessages();
    	for (Iterator<FeedbackMessage> iter = feedbackMsgList.iterator();iter.hasNext();) {
    		FeedbackMessage feedbackMessage = iter.next();
    		if (feedbackMessage.isClientVisible()){
    			errorMsg.add(feedbackMessage.getMessage());
    		}
    	}
    	response.setMessages(errorMsg.toArray(new String[errorMsg.size()]));
    }
    
    /**
     * Get the request policy applicable in this situation.
     *
     * @return  The fail-fast request policy, or null if it could not be made
     */
    private static RequestPolicy getRequestPolicy() throws Exception {

        RequestPolicy policy = null;  // return value

        // A creation failure is logged and swallowed, so the caller gets a null policy instead of
        // an exception.
        try {
            policy = RequestPolicyHelper.makeFailFastPolicy(50);
        } catch (Exception e1) {
            log.exception("requestPolicy.makeError", e1, new Object[0]);
        }

        return policy;
    }
    
    /**
     * Populate errors section of response object.
     * 
     * @param t Throwable
     * @param response InventoryResponseType
     * @throws InventoryFaultType InventoryFaultType
     */
    
    public void populateErrors(Throwable t, InventoryResponseType response) throws InventoryFaultType {
        // Only an InventoryException is mapped into the response's errors; any other throwable is
        // thrown as a fault and the response is left untouched.
        if (t instanceof InventoryException) {
            response.setErrors(getErrorMessages((InventoryException) t));
        }else  {
            throw getInventoryFaultType(t);
        }
    }
    private ApplicationFaultType[] getErrorMessages(InventoryException exception) {
    	
    	// With no attached messages, the entries fall back to those of the feedback provider from
    	// FeedbackProviderImpl.
    	if (exception.getMessages() != null && exception.getMessages().size() > 0) {
    		ApplicationFaultType[] appFaultTypeList = new ApplicationFaultType[exception.getMessages().size()];
    		int cnt = 0;
    		
        	for (FeedbackMessage message : exception.getMessages()) {
        		ApplicationFaultType errMsg = new ApplicationFaultType();
        		errMsg.setErrorCode(message.getId());
        		// When the text is empty, the throwable's message is used and its class name goes
        		// into the error context. With neither text nor throwable, the entry keeps only
        		// its error code.
        		if (oracle.communications.inventory.api.util.Utils.isEmpty(message.getMessage())) {
        			if (message.getThrowable() != null) {
        				errMsg.setErrorMessage(message.getThrowable().getMessage());
        				if (message.getThrowable().getClass() != null) {
        					if (message.getThrowable().getClass().getName() != null) {
        						errMsg.setErrorContext(new String[] { message.getThrowable().getClass().getName() });
        					}
        				}
        			}
        		} else {
        			errMsg.setErrorMessage(message.getMessage());
        		}
        		// The array was sized from getMessages().size(), so each message fills one slot in
        		// order.
        		appFaultTypeList[cnt++] = errMsg;
        	}
        	return appFaultTypeList;
    		
    	} else {
    	    return getFeedbackMessages();
    	}
    }
    
/**
 * Builds fault entries from the current feedback provider's messages.
 * @return the fault entries
 */
    private ApplicationFaultType[] getFeedbackMessages() {
        List<FeedbackMessage> listValues = FeedbackProviderImpl.getFeedbackProvider().getMessages(); // clients error messages

            int currentIndex = 0;
            ApplicationFaultType[] summaryMessages = new ApplicationFaultType[listValues.size()];

            // return the feedback Messages
            for (FeedbackMessage currentMessage : listValues) {
                // Each entry is the message text, plus the throwable's class name and localized
                // message when one is attached, e.g. "Save failed with exception:
                // java.lang.IllegalStateException: bad state".
                StringBuffer details = new StringBuffer(currentMessage.getMessage());

                if (currentMessage.getThrowable() != null) {
                    Throwable currentChainedThrowable = currentMessage.getThrowable();

                    details.append(" with exception: ");
                    details.append(currentChainedThrowable.getClass().getName());
                    if (currentChainedThrowable.getLocalizedMessage() != null) {
                        details.append(": ");
                        details.append(currentChainedThrowable.getLocalizedMessage());
                    }
                }

                ApplicationFaultType summaryMessage = new ApplicationFaultType();

                // Entries built from feedback always carry an empty error code.
                summaryMessage.setErrorCode("");
                summaryMessage.setErrorMessage(details.toString());
                summaryMessages[currentIndex++] = summaryMessage;
            }

            return summaryMessages;
      
    }
    
/**
 * Wraps the throwable in an InventoryFaultType unless it already is one.
 * @param t the throwable
 * @return the fault
 */
private InventoryFaultType getInventoryFaultType(Throwable t) {
	// An existing fault is returned as is, so it is never wrapped twice. Any other throwable is
	// logged and wrapped with its message and an empty error code.
	if(t instanceof InventoryFaultType){
		return (InventoryFaultType) t;
	}else{
		ApplicationFaultType errMsg = new ApplicationFaultType();
        errMsg.setErrorCode("");
        errMsg.setErrorMessage(t.getMessage());
        log.error("", t, new Object[] { });
		return new InventoryFaultType(errMsg);
	}

}


private static void removeThreadLocalValuesFromUserData() {
	// Deletes each key of the thread-local map from the current user environment's user data, one
	// call per key. The map itself is not cleared here, and nothing happens when the thread has no
	// map.
	Map<String, Object> threadLocalValues = oracle.communications.inventory.api.util.Utils.getThreadLocal().get();
	if (threadLocalValues == null)
		return;
	if (!threadLocalValues.isEmpty()) {
		for (Object key : threadLocalValues.keySet()) {
			UserEnvironmentFactory.getUserEnvironment().deleteUserData(
					key);
		}
	}
}


}
