/*
 * Encodes which watermark comes first, text or image: code 1 puts text first, 0 puts the image
 * first.
 */
package cn.com.pc.upc.client.model;

public enum Order {
    TEXT_BEFORE(1, "文字水印在前"),
    PIC_BEFORE(0, "图片水印在前"),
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

    Order(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
