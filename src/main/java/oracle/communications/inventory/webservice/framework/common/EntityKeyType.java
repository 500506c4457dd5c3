/*
 * Empty serializable type with no fields, carrying no key data.
 */
package oracle.communications.inventory.webservice.framework.common;

import java.io.Serializable;

public class EntityKeyType implements Serializable{

}
