package oracle.communications.inventory.webservice.framework.common;

import java.io.Serializable;

/**
 * Holds one field of each common web service type and only plain getters and setters, with no
 * validation or logic.
 */
public class CommonStubs implements Serializable{

    /**
     * Any field may be null. Serializing this object requires every non-null field to be
     * serializable; EntityValueType, EntityKeyType, MessageConfirmation and RequestContext all
     * implement Serializable.
     */
    private EntityValueType stub1;
    private InventoryRequestType stub2;
    private InventoryResponseType stub3;
    private MessageConfirmation stub4;
    private EntityKeyType stub5;
    private RequestContext stub6;

    /**
     * Gets a reference to the EntityValueType.
     */
    public EntityValueType getStub1() {
        return stub1;
    }

    /**
     * Sets the reference to the EntityValueType.
     */
    public void setStub1(EntityValueType stub1) {
        this.stub1 = stub1;
    }

    /**
     * Gets a reference to the InventoryRequestType.
     */
    public InventoryRequestType getStub2() {
        return stub2;
    }

    /**
     * Sets the reference to the InventoryRequestType.
     */
    public void setStub2(InventoryRequestType stub2) {
        this.stub2 = stub2;
    }

    /**
     * Gets a reference to the InventoryResponseType.
     */
    public InventoryResponseType getStub3() {
        return stub3;
    }

    /**
     * Sets the reference to the InventoryResponseType.
     */
    public void setStub3(InventoryResponseType stub3) {
        this.stub3 = stub3;
    }

    /**
     * Gets a reference to the MessageConfirmation.
     */
    public MessageConfirmation getStub4() {
        return stub4;
    }

    /**
     * Sets the reference to the MessageConfirmation.
     */
    public void setStub4(MessageConfirmation stub4) {
        this.stub4 = stub4;
    }

    /**
     * Gets a reference to the EntityKeyType.
     *
     * @return the EntityKeyType
     */
    public EntityKeyType getStub5() {
        return stub5;
    }

    /**
     * Sets the reference to the EntityKeyType.
     */
    public void setStub5(EntityKeyType stub5) {
        this.stub5 = stub5;
    }

    /**
     * Gets a reference to the RequestContext.
     */
    public RequestContext getStub6() {
        return stub6;
    }

    /**
     * Sets the reference to the RequestContext.
     */
    public void setStub6(RequestContext stub6) {
        this.stub6 = stub6;
    }

}
