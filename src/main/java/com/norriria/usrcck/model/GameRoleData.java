/*
 * Gathers a role's fields into an insertion-ordered map under fixed keys. NorriRiaManager sends
 * that map as the role upload body and reads it back for pay requests and ProxyRole reports.
 */
package com.norriria.usrcck.model;

import java.util.LinkedHashMap;
import java.util.Map;

// A game role's values, under the names the SDK sends to its server.
public class GameRoleData {
    /**
     * It holds only the fields whose setters were called. A repeated setter keeps its last value
     * but its first position. values() hands out this live map, so changes made through it change
     * the role.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Map<String, Object> values() {
        return values;
    }

    /**
     * NorriRiaManager reads serverId, serverName, roleId, roleName, roleLevel and eventName back
     * by these exact keys and casts them to String.
     */
    public void setServerId(String serverId) { values.put("serverId", serverId); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }
    public void setRoleId(String roleId) { values.put("roleId", roleId); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setEventName(String eventName) { values.put("eventName", eventName); }
    public void setRoleLevel(String roleLevel) { values.put("roleLevel", roleLevel); }
    public void setRoleBalance(String roleBalance) { values.put("roleBalance", roleBalance); }
    public void setPartyRoleId(String partyRoleId) { values.put("partyRoleId", partyRoleId); }
    public void setRolePower(String rolePower) { values.put("rolePower", rolePower); }
    public void setVipLevel(String vipLevel) { values.put("vipLevel", vipLevel); }
    public void setRoleGender(String roleGender) { values.put("roleGender", roleGender); }
    public void setPartyName(String partyName) { values.put("partyName", partyName); }
    public void setProfessionId(String professionId) { values.put("professionId", professionId); }
    public void setProfession(String profession) { values.put("profession", profession); }
    public void setFriendList(String friendList) { values.put("friendList", friendList); }
}
