package cn.com.pc.upc.client;

import lombok.Data;

/**
 * 头像信息
 */
@Data
public class UpcGravatarGetResponse {
	/**
	 * Passport ID
	 */
	private Long passportId;
	/**
	 * 头像地址
	 */
	private String url;
}
