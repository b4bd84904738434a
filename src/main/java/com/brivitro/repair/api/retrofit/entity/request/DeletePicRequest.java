package com.brivitro.repair.api.retrofit.entity.request;

/**
 * Asks the server to delete one repair picture by its id, signed by digest.
 */
public class DeletePicRequest {
    private int id;
    private String digest;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
}
