// Stand-in for the address picker library's province entity (not served by any registry): one
// province with its cities, read with Gson from the area list the app ships (assets/addresses.txt,
// a JSON array of {areaId, areaName, cities: [{areaId, areaName, counties: [{areaId, areaName}]}]}).
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaId;
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
