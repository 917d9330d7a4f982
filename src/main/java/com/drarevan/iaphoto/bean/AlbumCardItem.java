/*
 * Wraps one AlbumTplModel as a card entry, fixed at construction and read through getModel.
 */
package com.drarevan.iaphoto.bean;

import com.drarevan.iaphoto.model.AlbumTplModel;

public class AlbumCardItem {
    private AlbumTplModel model;

    public AlbumCardItem(AlbumTplModel model) {
        this.model = model;
    }

    public AlbumTplModel getModel() {
        return model;
    }
}
