/*
 * Plain holder for an image request's user, client and watermark fields; Lombok's @Data generates
 * getters, setters, equals, hashCode and toString.
 */
package cn.com.pc.upc.client.model;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class UpcImagePostRequest {
    private Long passportId;
    private String clientIp;
    private String fileExt;
    private String bizType;
    private String watermarkText;
    private String expireAt;
    private String nickName;
    private Integer watermarkProcess;
}
