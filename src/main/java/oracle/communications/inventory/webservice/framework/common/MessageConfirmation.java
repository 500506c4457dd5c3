/*
 * Enumerated confirmation value with two fixed instances, ignore and required, each keyed by its
 * text in a static map. fromValue and fromString return the shared instance, so looked-up values
 * can be compared by identity as well as by equals. toXML prints the text through the
 * XsTypeConverter string printer.
 */
package oracle.communications.inventory.webservice.framework.common;

import com.bea.xbean.util.XsTypeConverter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * Generated type, domain  MessageConfirmation.
 */
public class MessageConfirmation implements Serializable{
	 private String value;
    protected MessageConfirmation(String s) {
		this.value = s;
	}
    
    public String getValue(){
        return value;
    }
    
    /**
     * This map is declared before the constants, so it already exists when the static block at the
     * end fills it. Any other string, including null, is not a key, so fromValue throws
     * IllegalArgumentException.
     */
    private static Map map = new HashMap();
    
    public static MessageConfirmation fromValue(String value) {
    	if(map.containsKey(value)){
    		return (MessageConfirmation)map.get(value);
    	}else
		throw new IllegalArgumentException();
	}

	public static MessageConfirmation fromString(String value) {
		return fromValue(value);
	}

	public String toXML() {
    	CharSequence buf = XsTypeConverter.printString(value);
    	return buf.toString();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageConfirmation)) {
            return false;
        }
        // Compares by text, so an instance built separately with text "ignore" equals the ignore
        // constant.
        if (((MessageConfirmation) obj).value.equals(this.value)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    public static final java.lang.String _ignore = "ignore"; 
    public static final java.lang.String _required = "required"; 
    public static final MessageConfirmation ignore = new MessageConfirmation(_ignore);
    public static final MessageConfirmation required = new MessageConfirmation(_required);
    
    static{
    	map.put(_ignore, ignore);
    	map.put(_required, required);
    }

}
