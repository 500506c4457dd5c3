package oracle.communications.inventory.webservice.framework.fault;

/**
 * Wrapper for the Validation fault
 */
public class ValidationFaultType extends InventoryFaultType {

	/**
	 * Default constructor
	 */
	public ValidationFaultType() {
		super();
	}

	/**
	 * @param fault
	 *            is the fault to wrap
	 */
	public ValidationFaultType(final ApplicationFaultType fault) {
		// The parent stores the fault, so getFault returns it.
		super(fault);
	}

}
