package oracle.communications.inventory.webservice.framework.common;

import java.io.Serializable;

/**
 * The base type of inventory web service requests.
 */
public class InventoryRequestType implements Serializable{

}
