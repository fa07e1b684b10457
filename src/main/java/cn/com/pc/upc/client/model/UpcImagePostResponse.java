/*
 * Holds the image ID and the upload address returned by the server.
 */
package cn.com.pc.upc.client.model;

import lombok.Data;
import lombok.ToString;

/**
 * 服务端上传图片响应
 */
@Data
@ToString
public class UpcImagePostResponse {
    private Long imageId;
    private String uploadUrl;
}
