/*
 * Names the vertical alignment between text and image watermarks, each constant carrying an
 * integer code and a Chinese label.
 */
package cn.com.pc.upc.client.model;

public enum  Align {
    UP(0, "表示文字水印和图片水印上对齐"),
    MIDDLE(1, "表示文字水印和图片水印中对齐"),
    DOWN(2, "表示文字水印和图片水印下对齐"),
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

    Align(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
