/*
 * Encodes whether the watermarked image overwrites the original, as code 1 (overwrite) or 0.
 */
package cn.com.pc.upc.client.model;

/**
 * 打水印后的图片覆盖原图
 * 合法值：0，1；1表示覆盖原图
 *
 */
public enum CoverSource {
    COVER_SOURCE_TRUE(1, "打水印后的图片覆盖原图"),
    COVER_SOURCE_FALSE(0, "打水印后的图片覆盖原图"),
    ;
    //key
    private Integer value;
    //desc
    private String desc;

    /**
     * Both constants share one description, so only this code tells them apart.
     */
    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    CoverSource(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
