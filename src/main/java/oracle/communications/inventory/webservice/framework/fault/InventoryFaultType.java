package oracle.communications.inventory.webservice.framework.fault;

/**
 * Exception wrapper for the web service fault classes.
 */
public class InventoryFaultType extends Exception {
	/**
	 * fault is {@link ApplicationFaultType} instance to wrap into exception.
	 */
	private ApplicationFaultType fault;

	/**
	 * @return fault wrapped into exception
	 */
	public ApplicationFaultType getFault() {
		// Null when the no-argument constructor was used, since only the wrapping constructor sets
		// fault.
		return fault;
	}

	/**
	 * Default constructor
	 */
	public InventoryFaultType() {
		super();
	}

	/**
	 * @param fault
	 *            is the fault to wrap
	 */
	public InventoryFaultType(final ApplicationFaultType fault) {
		// The exception message and cause stay unset.
		this.fault = fault;
	}
}
