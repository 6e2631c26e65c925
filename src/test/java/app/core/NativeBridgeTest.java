/*
 * Checks NativeBridge as an ordered, typed message buffer, and dispatcher commands 35, 36 and 37,
 * which read their input from a bridge and write the reply into the same bridge. Values come back
 * in the order they were written. A read of the wrong type, or past the last value, throws
 * IllegalStateException. In sectionsBecomeCards the request is built with the Codec writers,
 * CommandDispatcher.dispatch replaces it with a reply, and the reply is read back with
 * Codec.readReport in the layout the command produces.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wire.Codec;

@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {

    @Test
    public void readsFollowWritesInOrder() {
        NativeBridge b = new NativeBridge();
        b.writeString("x\u00b2");
        b.writeLong(-5);
        b.writeBoolean(true);
        b.writeBytes(new byte[] {1, 2});
        // A null string is carried as an empty one, as the last read shows.
        b.writeString(null);
        assertEquals("x\u00b2", b.readString());
        assertEquals(-5, b.readLong());
        assertTrue(b.readBool());
        assertArrayEquals(new byte[] {1, 2}, b.readBytes());
        assertEquals("", b.readString());
    }

    @Test
    public void aWrongReadFails() {
        NativeBridge b = new NativeBridge();
        b.writeString("a");
        // The failed typed read leaves the string in place, so the next readString still gets "a".
        assertThrows(IllegalStateException.class, b::readLong);
        assertEquals("a", b.readString());
        // Nothing is left after the only value, so any further read throws.
        assertThrows(IllegalStateException.class, b::readString);
        b.endMessage();
        // endMessage on an already drained bridge does not make further reads possible.
        assertThrows(IllegalStateException.class, b::readString);
    }

    private static Codec.Header header(String text) {
        Codec.Header header = new Codec.Header();
        header.text = text;
        return header;
    }

    /** Command 36 turns the solve's sections, as SolvedActivity writes them, into cards. */
    @Test
    public void sectionsBecomeCards() {
        Codec.Node step = new Codec.Node();
        step.label = "Add";
        step.children = new Codec.Node[] {new Codec.Node()};
        Codec.Item item = new Codec.Item();
        item.id = "42";
        item.header = header("12+30");
        item.title = "evaluate";
        item.nodes = new Codec.Node[] {step};
        item.desData = header("");
        NativeBridge request = new NativeBridge();
        // Three sections follow, each written as a header, an item count, a presence flag plus the
        // item for each slot, then a footer flag plus an optional footer.
        request.writeLong(3);
        Codec.writeHeader(request, header("Solution"));
        request.writeLong(2);
        request.writeBoolean(true);
        Codec.writeItem(request, item);
        // The second slot of "Solution" is marked absent, so no item follows its false flag.
        request.writeBoolean(false);
        request.writeBoolean(true);
        Codec.writeFooter(request, new Codec.Footer());
        // A section with zero items and no footer: the reply count of 2 on the first assertion
        // shows that it yields no card.
        Codec.writeHeader(request, header("empty"));
        request.writeLong(0);
        request.writeBoolean(false);
        Codec.writeHeader(request, header("Problem"));
        request.writeLong(1);
        request.writeBoolean(true);
        Codec.writeItem(request, item);
        request.writeBoolean(false);
        // A trailing string after the three sections, read by the command along with them.
        request.writeString("12+30");
        CommandDispatcher.dispatch(36, request);

        assertEquals(2, request.readLong());
        Codec.Report report = new Codec.Report();
        Codec.readReport(request, report);
        assertEquals("Solution", report.header.text);
        // Only the present item survives: of the two slots written for "Solution", the absent one
        // is dropped.
        assertEquals(1, report.items.length);
        assertEquals("42", report.items[0].id);
        assertEquals("Add", report.items[0].nodes[0].label);
        assertEquals(1, report.items[0].nodes[0].children.length);
        // complete is true for the section written with a footer; "Problem" was written without
        // one and reads back false.
        assertTrue(report.complete);
        Codec.readReport(request, report);
        assertEquals("Problem", report.header.text);
        assertFalse(report.complete);
        // The two reports use up the whole reply.
        assertThrows(IllegalStateException.class, request::readLong);
    }

    @Test
    public void methodTitlesAndResultsCard() {
        NativeBridge title = new NativeBridge();
        title.writeString("evaluate");
        CommandDispatcher.dispatch(35, title);
        assertEquals("Calculate the value", title.readString());
        title.writeString("x");
        // The same bridge is reused because reading the first reply emptied it; an unknown name
        // gives an empty title.
        CommandDispatcher.dispatch(35, title);
        assertEquals("", title.readString());

        NativeBridge card = new NativeBridge();
        card.writeString("12+30");
        // Command 37 turns one string into a one-card report whose item id is that string.
        CommandDispatcher.dispatch(37, card);
        Codec.Report report = new Codec.Report();
        Codec.readReport(card, report);
        assertEquals("12+30", report.items[0].id);
        assertEquals("Computed results", report.header.text);
    }
}
