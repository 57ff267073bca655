package android.bbpos;

import android.content.ComponentName;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * Stand-in for the device vendor's system service "custservice" (the device can't be had): a plain
 * holder of the state the vendor service would change. setDeviceOwner hands the admin to the host's
 * device-owner setter (under Robolectric, its DevicePolicyManager); the bars and the system
 * properties are kept here so a run can print them. The start registers one under "custservice".
 */
public class CustServiceManager {
  private final Consumer<ComponentName> hostDeviceOwnerSetter;
  private ComponentName deviceOwner;
  private boolean statusBarAndNavBarHidden;
  private final Map<String, String> properties = new TreeMap<>();

  public CustServiceManager(Consumer<ComponentName> hostDeviceOwnerSetter) {
    this.hostDeviceOwnerSetter = hostDeviceOwnerSetter;
  }

  public void setDeviceOwner(ComponentName admin) {
    hostDeviceOwnerSetter.accept(admin);
    deviceOwner = admin;
  }

  public void hideStatusBarAndNavBar() {
    statusBarAndNavBarHidden = true;
  }

  public void showStatusBarAndNavBar() {
    statusBarAndNavBarHidden = false;
  }

  public void setProperty(String key, String value) {
    properties.put(key, value);
  }

  public ComponentName getDeviceOwner() {
    return deviceOwner;
  }

  public boolean isStatusBarAndNavBarHidden() {
    return statusBarAndNavBarHidden;
  }

  public String getProperty(String key) {
    return properties.get(key);
  }

  @Override
  public String toString() {
    return "custservice{deviceOwner="
        + (deviceOwner == null ? null : deviceOwner.flattenToShortString())
        + ", barsHidden=" + statusBarAndNavBarHidden
        + ", properties=" + properties + "}";
  }
}
