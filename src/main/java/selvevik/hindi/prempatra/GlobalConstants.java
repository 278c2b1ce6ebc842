package selvevik.hindi.prempatra;

public class GlobalConstants {

	/**
	 * StartImagePageActvity sends this category to BlankTemplatePagerActivity instead of
	 * ImagePage.
	 */
	public static final int BLANK_PAGE_CAT=8; //Blank Page Category Id
	public static final int TOTAL_MAIN_CAT=9;
	public static final int CATS_AVAILABLE=8; //Available Category in Currently
	public static final int CATS_COUNT_FOR_UPDATE=8;
	public static final String DB1="PrempatraHindiDB.sqlite";	
	public static final String DB2="HindiPrempatraTemplete.sqlite";
}
