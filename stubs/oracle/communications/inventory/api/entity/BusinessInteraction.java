package oracle.communications.inventory.api.entity;

/**
 * Stand-in for the server's business interaction entity: an entity with an id.
 */
public class BusinessInteraction {

    private final String id;

    public BusinessInteraction(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
