/*
 * Plain holder for six device-record values. Each setter stores its argument unchanged, with no
 * checks, and the class has no getters.
 */
package app.model;

/**
 * The device record StatusChecker uploads for an SN the licence server does not know.
 */
public class UploadRecord {
    /**
     * This is an int, so it reads 0 until setType is called; the String fields read null until
     * they are set.
     */
    private int type;
    private String sncode;
    private String deviceId;
    private String model;
    private String courier;
    private String company;

    public void setType(int type) {
        this.type = type;
    }

    public void setSncode(String sncode) {
        this.sncode = sncode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
