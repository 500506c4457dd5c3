package oracle.communications.platform.webservice.framework.adapter;

/**
 * Stand-in for the platform's transaction value: a plain class that adapters extend.
 */
public class TransactionValue {
}
