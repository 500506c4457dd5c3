package oracle.communications.inventory.webservice.framework.common;

import java.io.Serializable;

/**
 * The Value of the Entity/Object/DTO.
 */
public class EntityValueType implements Serializable{

}
