package oracle.communications.inventory.webservice.framework.common;

import java.io.Serializable;

import oracle.communications.inventory.webservice.framework.fault.ApplicationFaultType;

/**
 * The base type of inventory web service responses.
 */
public class InventoryResponseType implements Serializable{

    /**
     * The errors of the request; null when none were populated.
     */
    private ApplicationFaultType[] errors;

    /**
     * The client-visible feedback texts of the request; null when none were copied.
     */
    private String[] messages;

    /**
     * Gets the "errors" element.
     */
    public ApplicationFaultType[] getErrors() {
        return errors;
    }

    /**
     * Sets the "errors" element.
     */
    public void setErrors(ApplicationFaultType[] errors) {
        this.errors = errors;
    }

    /**
     * Gets the "messages" elements.
     */
    public String[] getMessages() {
        return messages;
    }

    /**
     * Sets the "messages" elements.
     */
    public void setMessages(String[] messages) {
        this.messages = messages;
    }
}
