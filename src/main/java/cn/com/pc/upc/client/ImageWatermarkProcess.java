package cn.com.pc.upc.client;

import cn.com.pc.upc.client.model.Position;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/**
 * 水印处理模型-图片
 */
@Builder
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ToString
public class ImageWatermarkProcess {

    /**
     * 水印的原图文件ID
     */
    private Long watermarkId;

    /**
     * （水印）透明度，0--100
     */
    private Integer t;

    /**
     * （水印）位置
     */
    private Position g;

    /**
     * （水印）位置的横轴方向补偏移（像素）
     */
    private Integer x;

    /**
     * （水印）位置的纵轴方向补偏移（像素）
     */
    private Integer y;

    /**
     * （水印）图片向下缩放百分比，0--100
     */
    private Integer voffset;
}
