/*
 * Checks that MessageConfirmation parses only its two exact values, and that a CommonStubs object
 * filled with each of the common types survives a Java serialization round trip with its nested
 * data intact.
 */
package oracle.communications.inventory.webservice.framework.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import oracle.communications.inventory.webservice.framework.fault.ApplicationFaultType;

public class CommonTypesTest {

    @Test
    public void messageConfirmationParsesOnlyItsTwoValues() {
        assertSame(MessageConfirmation.ignore, MessageConfirmation.fromValue("ignore"));
        assertSame(MessageConfirmation.required, MessageConfirmation.fromString("required"));
        assertEquals("required", MessageConfirmation.required.toXML());
        // Parsing is case-sensitive, so "Required" is rejected just like the empty string and
        // null, each with an IllegalArgumentException.
        for (String value : new String[] { "Required", "", null }) {
            try {
                MessageConfirmation.fromValue(value);
                fail("accepted " + value);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void commonStubsSurvivesSerialization() throws Exception {
        RequestContext context = new RequestContext();
        context.setBusinessInteractionId("BI-1");
        context.setMessageConfirmation(MessageConfirmation.ignore);
        ApplicationFaultType error = new ApplicationFaultType();
        error.setErrorCode("E1");
        error.setErrorMessage("failed");
        error.setErrorContext(new String[] { "java.lang.IllegalStateException" });
        InventoryResponseType response = new InventoryResponseType();
        response.setErrors(new ApplicationFaultType[] { error });
        // All six slots are filled, so every common type is actually written; a field that cannot
        // be serialized would make writeObject throw NotSerializableException.
        CommonStubs stubs = new CommonStubs();
        stubs.setStub1(new EntityValueType());
        stubs.setStub2(new InventoryRequestType());
        stubs.setStub3(response);
        stubs.setStub4(MessageConfirmation.required);
        stubs.setStub5(new EntityKeyType());
        stubs.setStub6(context);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(stubs);
        }
        // Reads the bytes back in memory, which gives a separate copy of the whole object graph.
        CommonStubs copy = (CommonStubs) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertNotNull(copy.getStub1());
        assertNotNull(copy.getStub2());
        // Checks that the nested error array and every field of its element came through the copy.
        ApplicationFaultType copiedError = copy.getStub3().getErrors()[0];
        assertEquals("E1", copiedError.getErrorCode());
        assertEquals("failed", copiedError.getErrorMessage());
        assertArrayEquals(error.getErrorContext(), copiedError.getErrorContext());
        assertEquals(MessageConfirmation.required, copy.getStub4());
        assertNotNull(copy.getStub5());
        assertEquals("BI-1", copy.getStub6().getBusinessInteractionId());
        // The confirmation held inside the nested RequestContext must survive as well.
        assertEquals(MessageConfirmation.ignore, copy.getStub6().getMessageConfirmation());
    }
}
