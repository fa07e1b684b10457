package cn.com.pc.upc.client;

import lombok.Builder;
import lombok.Data;

/**
 * 获取头像信息请求
 */
@Data
@Builder
public class UpcGravatarGetRequest {
	/**
	 * Passport ID
	 */
	private Long passportId;
}
