package com.bea.xbean.util;

/**
 * Stand-in for the application server's XML type converter: hands on to XMLBeans' converter.
 */
public final class XsTypeConverter {

    private XsTypeConverter() {
    }

    /**
     * Prints a string as its xs:string lexical form.
     */
    public static CharSequence printString(String value) {
        return org.apache.xmlbeans.impl.util.XsTypeConverter.printString(value);
    }
}
