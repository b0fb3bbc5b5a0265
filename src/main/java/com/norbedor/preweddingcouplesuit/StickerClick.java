package com.norbedor.preweddingcouplesuit;

/**
 * Lets a host receive taps on the sticker list; i is the tapped sticker's index in the host's list.
 */
public interface StickerClick {
    /**
     * i is the adapter position, and the host uses it as an index, so it must be valid in the
     * host's list.
     */
    public void onstickerclick(int i);
}
