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
}
