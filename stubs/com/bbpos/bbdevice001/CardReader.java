package com.bbpos.bbdevice001;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Stand-in for the card reader (a device on the audio jack, USB or Bluetooth), which cannot be had
 * here. It holds the card it is given - swiped, inserted or tapped, with that card's data - and
 * answers the device layer from that state: which card a check-card in a given mode sees, the
 * card's data, and the raw commands it has been sent.
 */
public final class CardReader {
    public enum Entry {
        NONE, SWIPED, INSERTED, TAPPED
    }

    public static final CardReader INSTANCE = new CardReader();

    private Entry entry = Entry.NONE;
    private Hashtable<String, String> cardData = new Hashtable<>();
    private final List<String> received = new ArrayList<>();

    private CardReader() {
    }

    public synchronized void swipe(Hashtable<String, String> trackData) {
        present(Entry.SWIPED, trackData);
    }

    public synchronized void insert(Hashtable<String, String> chipData) {
        present(Entry.INSERTED, chipData);
    }

    public synchronized void tap(Hashtable<String, String> chipData) {
        present(Entry.TAPPED, chipData);
    }

    /** Takes the card away and forgets the commands received. */
    public synchronized void reset() {
        present(Entry.NONE, new Hashtable<>());
        received.clear();
    }

    private void present(Entry entry, Hashtable<String, String> data) {
        this.entry = entry;
        this.cardData = new Hashtable<>(data);
    }

    /** The card the reader holds if the mode accepts its entry, else NONE. */
    public synchronized Entry detect(boolean swipe, boolean insert, boolean tap) {
        boolean accepted = (entry == Entry.SWIPED && swipe) || (entry == Entry.INSERTED && insert)
                || (entry == Entry.TAPPED && tap);
        return accepted ? entry : Entry.NONE;
    }

    public synchronized Hashtable<String, String> cardData() {
        return new Hashtable<>(cardData);
    }

    public synchronized void receive(String command) {
        received.add(command);
    }

    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }
}
