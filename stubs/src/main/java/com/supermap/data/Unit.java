// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

public enum Unit {
	CENTIMETER, DECIMETER, DEGREE, FOOT, INCH, KILOMETER, METER, MILE, MILIMETER, MINUTE, RADIAN, SECOND, YARD
}
