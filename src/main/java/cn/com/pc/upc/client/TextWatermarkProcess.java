package cn.com.pc.upc.client;

import cn.com.pc.upc.client.model.Fill;
import cn.com.pc.upc.client.model.Font;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/**
 * 水印处理模型-文字
 */
@Builder
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ToString
public class TextWatermarkProcess {

    /**
     * 文本水印需要显示的文本
     */
    private String text;

    /**
     * 字体
     */
    private Font type;

    /**
     * 字体颜色
     */
    private String color;

    /**
     * 字体大小
     */
    private Integer size;

    /**
     * （文字）阴影透明度
     */
    private Integer shadow;

    /**
     * 旋转角度
     */
    private Integer rotate;

    /**
     * （文字）填充方式
     */
    private Fill fill;


}
