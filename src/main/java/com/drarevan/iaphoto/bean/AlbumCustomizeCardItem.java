/*
 * Wraps one AlbumCustomizeModel as a card entry; the constructor sets it once and getModel reads
 * it.
 */
package com.drarevan.iaphoto.bean;

import com.drarevan.iaphoto.model.AlbumCustomizeModel;

public class AlbumCustomizeCardItem {
    private AlbumCustomizeModel model;

    public AlbumCustomizeCardItem(AlbumCustomizeModel model) {
        this.model = model;
    }

    public AlbumCustomizeModel getModel() {
        return model;
    }
}
