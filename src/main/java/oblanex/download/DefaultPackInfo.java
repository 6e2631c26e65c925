/*
 * Stores details, pack name and status in final fields at construction, so the values are fixed
 * from then on. Each getter returns its field unchanged, null included.
 */
package oblanex.download;

/**
 * The PackInfo that holds the values it is given.
 */
final class DefaultPackInfo extends PackInfo {
    private final String details;
    private final String packName;
    private final int status;

    DefaultPackInfo(String details, String packName, int status) {
        this.details = details;
        this.packName = packName;
        this.status = status;
    }

    @Override
    public String getDetails() {
        return details;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getPackName() {
        return packName;
    }
}
