package cn.com.pc.upc.client;

import cn.com.pc.upc.client.model.Align;
import cn.com.pc.upc.client.model.Order;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/**
 * 水印处理模型--混合
 */
@Builder
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ToString
public class MixedWatermarkProcess {

    /**
     * 排列顺序，有效值：horizontal, vertical
     */
    private Order order;

    /**
     * 对齐方式，有效值：l, c, r
     */
    private Align align;

    /**
     * 水印间间隔像素
     */
    private Integer interval;
}
