/*
 * Names nine placement positions on a three-by-three compass grid, keyed by short strings such as
 * "nw" or "center".
 */
package cn.com.pc.upc.client.model;

public enum Position {
    NW("nw", "左上"),
    NORTH("north", "中上"),
    NE("ne", "右上"),
    WEST("west", "左中"),
    CENTER("center", "中部"),
    EAST("east", "右中"),
    SW("sw", "左下"),
    SOUTH("south", "中下"),
    SE("se", "右下"),
    ;
    //key
    private String value;
    //desc
    private String desc;

    /**
     * The key is the lowercase compass string, for example "se" for bottom right.
     */
    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    Position(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
