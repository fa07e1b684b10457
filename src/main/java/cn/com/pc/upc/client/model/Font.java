/*
 * Lists the fonts a text watermark may use, each pairing a lowercase string key with a display
 * name.
 */
package cn.com.pc.upc.client.model;

public enum Font {
    WQY_MICROHEI("wqy-microhei", "文泉微米黑"),
    WQY_ZENHEI("wqy-zenhei", "文泉驿正黑"),
    FANGZHENG_SHUSONG("fangzhengshusong", "方正书宋"),
    FANGZHENG_KAITI("fangzhengkaiti", "方正楷体"),
    FANGZHENG_HEITI("fangzhengheiti", "方正黑体"),
    FANGZHENG_FANGSONG("fangzhengfangsong", "方正仿宋"),
    DROIDSANS_FALLBACK("droidsansfallback", "DroidSansFallback"),
    ;
    //key
    private String value;
    //desc
    private String desc;

    /**
     * Returns the lowercase key, such as "wqy-zenhei", rather than the Chinese or English display
     * name held in desc.
     */
    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    Font(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
