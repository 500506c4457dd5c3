package oracle.communications.inventory.webservice.framework.fault;

import java.io.Serializable;

/**
 * An application error reported to the web service client.
 */
public class ApplicationFaultType implements Serializable{

    private String errorCode;
    private String errorMessage;
    private String[] errorContext;

    /**
     * Gets the "errorCode" element.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the "errorCode" element.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Gets the "errorMessage" element.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the "errorMessage" element.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Gets the "errorContext" elements.
     */
    public String[] getErrorContext() {
        return errorContext;
    }

    /**
     * Sets the "errorContext" elements.
     */
    public void setErrorContext(String[] errorContext) {
        this.errorContext = errorContext;
    }
}
