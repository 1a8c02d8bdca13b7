/*
 * U8SDK channel framework (not served): small working replacement. The role info that the
 * game submits to the channel.
 */
package com.u8.sdk;

public class UserExtraData {
	private int dataType;
	private String roleID;
	private String roleName;
	private String roleLevel;
	private int serverID;
	private String serverName;
	private int moneyNum;
	private String vip;
	private String power;
	private String partyID;
	private String partyName;
	private long roleCreateTime;
	private long roleLevelUpTime;

	public int getDataType() { return dataType; }
	public void setDataType(int dataType) { this.dataType = dataType; }
	public String getRoleID() { return roleID; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public int getServerID() { return serverID; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	/**
	 * Money, power, party ID, role creation time and level-up time can be set but have no getter
	 * in this stub, whereas U8SDK's UserExtraData lets a channel read them back.
	 */
	public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
	public String getVip() { return vip; }
	public void setVip(String vip) { this.vip = vip; }
	public void setPower(String power) { this.power = power; }
	public void setPartyID(String partyID) { this.partyID = partyID; }
	public String getPartyName() { return partyName; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
	public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
}
