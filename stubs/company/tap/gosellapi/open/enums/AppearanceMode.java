// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.open.enums;

public enum AppearanceMode { FULLSCREEN_MODE, WINDOWED_MODE }
