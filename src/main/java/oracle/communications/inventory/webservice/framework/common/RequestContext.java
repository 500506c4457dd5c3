package oracle.communications.inventory.webservice.framework.common;

import java.io.Serializable;

/**
 * <p/>
 * RequestContext contains environment values that the inventory server uses in request processing.   Currently the environment includes only a business interaction id and a message confirmation.
 * .
 */
public class RequestContext implements Serializable{

	/**
	 * If null, startUserEnvironment attaches no business interaction. An id that matches nothing
	 * yields a null one, and the request still proceeds.
	 */
	private String businessInteractionId;
    private MessageConfirmation messageConfirmation;

    /**
     * Gets the "businessInteractionId" element.
     */
    public String getBusinessInteractionId() {
        return businessInteractionId;
    }

    /**
     * Sets the "businessInteractionId" element.
     */
    public void setBusinessInteractionId(String businessInteractionId) {
        this.businessInteractionId = businessInteractionId;
    }

    /**
     * Gets a reference to the MessageConfirmation.
     */
    public MessageConfirmation getMessageConfirmation() {
        return messageConfirmation;
    }

    /**
     * Sets the reference to the MessageConfirmation.
     */
    public void setMessageConfirmation(MessageConfirmation messageConfirmation) {
        this.messageConfirmation = messageConfirmation;
    }
}
