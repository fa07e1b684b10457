/*
 * Encodes whether a text watermark is tiled across the whole original image, as code 1 (tiled) or
 * 0 (not tiled).
 */
package cn.com.pc.upc.client.model;

public enum Fill {
    FILL_TRUE(1, "表示将文字水印铺满原图"),
    FILL_FALSE(0, "表示不将文字水印铺满原图"),
    ;
    //key
    private Integer value;
    //desc
    private String desc;

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    Fill(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
