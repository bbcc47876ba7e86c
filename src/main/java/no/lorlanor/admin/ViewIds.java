package no.lorlanor.admin;

/**
 * Integer view ids, each named after its own value in hex, so the name suffix is the constant
 * written in base 16. These are compile-time constants: javac copies the values into every class
 * that reads them, so changing one needs those classes recompiled too.
 */
public final class ViewIds {
  /**
   * For example, 0x7f0a0000 is 2131361792 and 0x00d3 is 211, so 0x7f0a00d3 is 2131362003. In
   * Android's resource id layout the top byte 0x7f is the application package, the next byte the
   * resource type and the low 16 bits the entry index.
   */
  public static final int viewId7f0a00d3 = 2131362003;

  public static final int viewId7f0a00d4 = 2131362004;

  /**
   * The ids are not contiguous: 0x00d4 is followed by 0x00e5. Never derive one field from another
   * by adding an offset.
   */
  public static final int viewId7f0a00e5 = 2131362021;

  public static final int viewId7f0a00e6 = 2131362022;

  public static final int viewId7f0a00eb = 2131362027;

  public static final int viewId7f0a00ec = 2131362028;

  public static final int viewId7f0a00f3 = 2131362035;

  public static final int viewId7f0a00fa = 2131362042;

  public static final int viewId7f0a00fc = 2131362044;

  public static final int viewId7f0a00fe = 2131362046;

  public static final int viewId7f0a00ff = 2131362047;

  public static final int viewId7f0a0100 = 2131362048;

  public static final int viewId7f0a0102 = 2131362050;

  public static final int viewId7f0a0104 = 2131362052;

  public static final int viewId7f0a0105 = 2131362053;

  public static final int viewId7f0a0106 = 2131362054;

  public static final int viewId7f0a010c = 2131362060;

  public static final int viewId7f0a010d = 2131362061;

  public static final int viewId7f0a010e = 2131362062;

  public static final int viewId7f0a0111 = 2131362065;

  public static final int viewId7f0a0113 = 2131362067;

  public static final int viewId7f0a0114 = 2131362068;

  public static final int viewId7f0a0116 = 2131362070;

  public static final int viewId7f0a0117 = 2131362071;

  public static final int viewId7f0a0118 = 2131362072;

  public static final int viewId7f0a0121 = 2131362081;

  /**
   * Fields are not in numeric order: here the list drops back to 0x000e after 0x0121. Code that
   * reads these fields must not assume they are sorted.
   */
  public static final int viewId7f0a000e = 2131361806;

  public static final int viewId7f0a000f = 2131361807;

  public static final int viewId7f0a0010 = 2131361808;

  public static final int viewId7f0a0012 = 2131361810;

  public static final int viewId7f0a0056 = 2131361878;

  public static final int viewId7f0a005c = 2131361884;

  public static final int viewId7f0a0063 = 2131361891;

  public static final int viewId7f0a0064 = 2131361892;

  public static final int viewId7f0a006a = 2131361898;

  public static final int viewId7f0a006b = 2131361899;

  public static final int viewId7f0a006c = 2131361900;

  public static final int viewId7f0a006d = 2131361901;

  public static final int viewId7f0a0072 = 2131361906;

  public static final int viewId7f0a0074 = 2131361908;

  public static final int viewId7f0a0075 = 2131361909;

  public static final int viewId7f0a007c = 2131361916;

  public static final int viewId7f0a007e = 2131361918;

  public static final int viewId7f0a0091 = 2131361937;

  public static final int viewId7f0a0098 = 2131361944;

  public static final int viewId7f0a00a9 = 2131361961;

  public static final int viewId7f0a00b5 = 2131361973;

  public static final int viewId7f0a00c6 = 2131361990;

  public static final int viewId7f0a00c7 = 2131361991;

  public static final int viewId7f0a00cc = 2131361996;

  public static final int viewId7f0a00cd = 2131361997;

  public static final int viewId7f0a00ce = 2131361998;

  /**
   * The list jumps ahead again, from 0x00ce to 0x01c5, before returning to lower entries further
   * down.
   */
  public static final int viewId7f0a01c5 = 2131362245;

  public static final int viewId7f0a01c7 = 2131362247;

  public static final int viewId7f0a01c8 = 2131362248;

  public static final int viewId7f0a01c9 = 2131362249;

  public static final int viewId7f0a01ca = 2131362250;

  public static final int viewId7f0a01cb = 2131362251;

  public static final int viewId7f0a01cc = 2131362252;

  public static final int viewId7f0a01ce = 2131362254;

  public static final int viewId7f0a01cf = 2131362255;

  public static final int viewId7f0a01ef = 2131362287;

  public static final int viewId7f0a01f4 = 2131362292;

  public static final int viewId7f0a01f7 = 2131362295;

  public static final int viewId7f0a01f8 = 2131362296;

  public static final int viewId7f0a01fc = 2131362300;

  public static final int viewId7f0a0205 = 2131362309;

  public static final int viewId7f0a0222 = 2131362338;

  public static final int viewId7f0a0232 = 2131362354;

  public static final int viewId7f0a0238 = 2131362360;

  public static final int viewId7f0a0239 = 2131362361;

  public static final int viewId7f0a023a = 2131362362;

  public static final int viewId7f0a0247 = 2131362375;

  public static final int viewId7f0a024b = 2131362379;

  public static final int viewId7f0a0255 = 2131362389;

  public static final int viewId7f0a0256 = 2131362390;

  public static final int viewId7f0a0259 = 2131362393;

  public static final int viewId7f0a025d = 2131362397;

  /**
   * The list falls back from 0x025d to 0x012b, so each block is ascending only within itself.
   */
  public static final int viewId7f0a012b = 2131362091;

  public static final int viewId7f0a012e = 2131362094;

  public static final int viewId7f0a013b = 2131362107;

  public static final int viewId7f0a013d = 2131362109;

  public static final int viewId7f0a014a = 2131362122;

  public static final int viewId7f0a014b = 2131362123;

  public static final int viewId7f0a014d = 2131362125;

  public static final int viewId7f0a014f = 2131362127;

  public static final int viewId7f0a0152 = 2131362130;

  public static final int viewId7f0a0157 = 2131362135;

  public static final int viewId7f0a0158 = 2131362136;

  public static final int viewId7f0a0159 = 2131362137;

  public static final int viewId7f0a0160 = 2131362144;

  public static final int viewId7f0a0173 = 2131362163;

  public static final int viewId7f0a017a = 2131362170;

  public static final int viewId7f0a017e = 2131362174;

  public static final int viewId7f0a0185 = 2131362181;

  public static final int viewId7f0a019c = 2131362204;

  public static final int viewId7f0a01ae = 2131362222;

  public static final int viewId7f0a01b7 = 2131362231;

  public static final int viewId7f0a01b8 = 2131362232;

  public static final int viewId7f0a01be = 2131362238;

  public static final int viewId7f0a01bf = 2131362239;

  public static final int viewId7f0a01c0 = 2131362240;

  public static final int viewId7f0a01c1 = 2131362241;

  public static final int viewId7f0a01c3 = 2131362243;

  /**
   * This block starts at 0x0319, above every earlier entry, and it ends at 0x0351.
   */
  public static final int viewId7f0a0319 = 2131362585;

  public static final int viewId7f0a031b = 2131362587;

  public static final int viewId7f0a031d = 2131362589;

  public static final int viewId7f0a0320 = 2131362592;

  public static final int viewId7f0a0322 = 2131362594;

  public static final int viewId7f0a0323 = 2131362595;

  public static final int viewId7f0a0325 = 2131362597;

  public static final int viewId7f0a0326 = 2131362598;

  public static final int viewId7f0a032b = 2131362603;

  public static final int viewId7f0a032c = 2131362604;

  public static final int viewId7f0a032e = 2131362606;

  public static final int viewId7f0a0330 = 2131362608;

  public static final int viewId7f0a0331 = 2131362609;

  public static final int viewId7f0a0334 = 2131362612;

  public static final int viewId7f0a0335 = 2131362613;

  public static final int viewId7f0a0337 = 2131362615;

  public static final int viewId7f0a0338 = 2131362616;

  public static final int viewId7f0a0339 = 2131362617;

  public static final int viewId7f0a033c = 2131362620;

  public static final int viewId7f0a033d = 2131362621;

  public static final int viewId7f0a033e = 2131362622;

  public static final int viewId7f0a033f = 2131362623;

  public static final int viewId7f0a0349 = 2131362633;

  public static final int viewId7f0a034a = 2131362634;

  public static final int viewId7f0a0351 = 2131362641;

  /**
   * The list returns to 0x025e after 0x0351. When adding an id, first search the whole class for
   * an existing field with the same value.
   */
  public static final int viewId7f0a025e = 2131362398;

  public static final int viewId7f0a0261 = 2131362401;

  public static final int viewId7f0a0263 = 2131362403;

  public static final int viewId7f0a0264 = 2131362404;

  public static final int viewId7f0a026b = 2131362411;

  public static final int viewId7f0a026c = 2131362412;

  public static final int viewId7f0a0271 = 2131362417;

  public static final int viewId7f0a0272 = 2131362418;

  public static final int viewId7f0a0292 = 2131362450;

  public static final int viewId7f0a0293 = 2131362451;

  public static final int viewId7f0a0295 = 2131362453;

  public static final int viewId7f0a0296 = 2131362454;

  public static final int viewId7f0a02a5 = 2131362469;

  public static final int viewId7f0a02aa = 2131362474;

  public static final int viewId7f0a02ae = 2131362478;

  public static final int viewId7f0a02c0 = 2131362496;

  public static final int viewId7f0a02cd = 2131362509;

  public static final int viewId7f0a02ce = 2131362510;

  public static final int viewId7f0a02d0 = 2131362512;

  public static final int viewId7f0a02d5 = 2131362517;

  public static final int viewId7f0a02ec = 2131362540;

  public static final int viewId7f0a0305 = 2131362565;

  public static final int viewId7f0a0308 = 2131362568;

  public static final int viewId7f0a030a = 2131362570;

  public static final int viewId7f0a030c = 2131362572;

  public static final int viewId7f0a0318 = 2131362584;

  /** Layout ids read by name; each refers to its entry in R.id. */
  public static final int NO_LOCATION_VIEW = R.id.NO_LOCATION_VIEW;

  public static final int SEARCH_LIST_VIEW = R.id.LAYOUT_SEARCH_LIST;

  /** Ids the custom views and dialogs read by name; each refers to its entry in R.id. */
  public static final int animationView = R.id.animationView;
  public static final int cellCardView = R.id.cellCardView;
  public static final int cellItemsLayout = R.id.cellItemsLayout;
  public static final int closeAppButton = R.id.closeAppButton;
  public static final int closeButton = R.id.closeButton;
  public static final int commercialClassLabel = R.id.commercialClassLabel;
  public static final int descriptionTextView = R.id.descriptionTextView;
  public static final int distanceLabel = R.id.distanceLabel;
  public static final int driverLabel = R.id.driverLabel;
  public static final int durationLabel = R.id.durationLabel;
  public static final int filtersRecyclerView = R.id.filtersRecyclerView;
  public static final int finishAddressLine1Label = R.id.finishAddressLine1Label;
  public static final int finishAddressLine2Label = R.id.finishAddressLine2Label;
  public static final int finishTimeLabel = R.id.finishTimeLabel;
  public static final int iconImageView = R.id.iconImageView;
  public static final int liveStateLayout = R.id.liveStateLayout;
  public static final int makeLabel = R.id.makeLabel;
  public static final int manuallyCreatedLabel = R.id.manuallyCreatedLabel;
  public static final int mapBackground = R.id.mapBackground;
  public static final int messageText = R.id.messageText;
  public static final int modelLabel = R.id.modelLabel;
  public static final int number = R.id.number;
  public static final int odometerUnits = R.id.odometerUnits;
  public static final int odometerView = R.id.odometerView;
  public static final int purposeLabel = R.id.purposeLabel;
  public static final int sectionActionIcon = R.id.sectionActionIcon;
  public static final int sectionActionLabel = R.id.sectionActionLabel;
  public static final int startAddressLine1Label = R.id.startAddressLine1Label;
  public static final int startAddressLine2Label = R.id.startAddressLine2Label;
  public static final int startTimeLabel = R.id.startTimeLabel;
  public static final int titleLabel = R.id.titleLabel;
  public static final int todayTripsLabel = R.id.todayTripsLabel;
  public static final int updateNowButton = R.id.updateNowButton;
  public static final int updateNowLabel = R.id.updateNowLabel;
  public static final int vehicleDetailsSectionRoot = R.id.vehicleDetailsSectionRoot;
}
