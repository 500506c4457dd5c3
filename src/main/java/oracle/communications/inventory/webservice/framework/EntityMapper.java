/*
 * Empty class with no fields or methods, so it holds no mapping logic.
 */
package oracle.communications.inventory.webservice.framework;

public class EntityMapper {
}
