package oracle.communications.inventory.webservice.framework.common.holders;

import javax.xml.rpc.holders.Holder;

import oracle.communications.inventory.webservice.framework.common.CommonStubs;

/**
 * Holder for the {@link CommonStubs}.
 */
public final class CommonStubsHolder implements Holder {
	/**
	 * according to holder class definition the value field should be public
	 */
	public CommonStubs value;

	/**
	 * Default constructor for the common stubs holder
	 */
	public CommonStubsHolder() {
	}

	/**
	 * @param value
	 *            is the instance of {@link CommonStubs} to hold as a value
	 */
	public CommonStubsHolder(final CommonStubs value) {
		// Stores the reference as given. A null value leaves the holder as empty as the
		// no-argument constructor does.
		this.value = value;
	}
}
