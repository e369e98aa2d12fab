package com.renmeno.prowave.basekit.component;

/**
 * userRole 속성을 체크해서 UI control을 disabled 혹은 hidden 처리할 수 있는 컴퍼넌트 정의
 */
public interface UserRoleAware {

	public static final String ENABLED_ON_USER_ROLE_ATTR = "enabledOnUserRole";
	public static final String VISIBLE_ON_USER_ROLE_ATTR = "visibleOnUserRole";

	public String getEnabledOnUserRole();

	public void setEnabledOnUserRole(String enableOnUserRole);

	public String getVisibleOnUserRole();

	public void setVisibleOnUserRole(String visibleOnUserRole);
}
