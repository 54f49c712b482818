/*
 * Holds, in static fields, payroll lookup tables and settings that every caller shares. They are
 * read through one EntityManager, which setEntityManager must supply before any other method is
 * used. reload rereads the SSS, PhilHealth and tax tables, the first tax bracket row and the
 * settings row, and takes the current period from the settings. The lookup methods then search
 * these cached lists. The Employee overload of isHolidayValid is the only method that queries the
 * database directly afterwards.
 */
package common;

import entity.Employee;
import entity.Payrollhours;
import entity.Period;
import entity.Philhealthtable;
import entity.Settings;
import entity.Ssstable;
import entity.Taxbracket;
import entity.Taxtable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class Variables {

    /**
     * This is a fixed constant; reload does not change it.
     */
    private static final int daysInYear = 312;

    /**
     * Until setEntityManager runs, this and every cached list are null, so any lookup would throw
     * a NullPointerException.
     */
    private static EntityManager entityManager;
    private static List<Ssstable> sssList;
    private static List<Philhealthtable> philhealthList;
    private static List<Taxtable> taxList;
    private static Taxbracket taxbracket;
    private static Period currentPeriod;
    private static Settings settings;

    public static void setEntityManager(EntityManager em) {
        entityManager = em;
        reload();
    }

    public static void reload() {
        // The refresh hint reads rows another form changed since, not this manager's old copies.
        sssList = entityManager.createQuery("SELECT s FROM Ssstable s").setHint("eclipselink.refresh", true).getResultList();
        philhealthList = entityManager.createQuery("SELECT p FROM Philhealthtable p").setHint("eclipselink.refresh", true).getResultList();
        taxList = entityManager.createQuery("SELECT t FROM Taxtable t").setHint("eclipselink.refresh", true).getResultList();
        // Only the first Taxbracket row is kept; an empty table makes get(0) throw.
        taxbracket = (Taxbracket) entityManager.createQuery("SELECT t FROM Taxbracket t").setHint("eclipselink.refresh", true).getResultList().get(0);
        // The settings row is found by the Boolean key true, then refreshed so its current period
        // is read from the database.
        settings = entityManager.find(Settings.class, true);
        entityManager.refresh(settings);
        currentPeriod = settings.getCurrentPeriod();
    }

    /**
     * Ranges are half-open. An amount equal to a row's salaryTo misses that row and matches the
     * row that starts there. The first matching row in list order is returned, or null when no row
     * covers the amount. A null amount throws on unboxing.
     */
    public static Ssstable getSssBracket(Double amount) {
        for (Ssstable sss : sssList) {
            if (amount >= sss.getSalaryFrom() && amount < sss.getSalaryTo()) {
                return sss;
            }
        }
        return null;
    }

    public static Philhealthtable getPhilhealthBracket(Double amount) {
        for (Philhealthtable philhealth : philhealthList) {
            if (amount >= philhealth.getSalaryFrom() && amount < philhealth.getSalaryTo()) {
                return philhealth;
            }
        }
        return null;
    }

    /**
     * Takes the first Taxtable row whose status equals taxType and finds the highest of brackets 8
     * down to 1 whose threshold, divided by divide, is at or below taxable. If no bracket fits,
     * the search goes on to any later row with the same status and finally returns 0.0. taxType
     * must not be null.
     */
    public static Double getTax(String taxType, Double taxable, boolean monthly) {
        double divide = 2;
        if (monthly) {
            divide = 1;
        }
        for (Taxtable tax : taxList) {
            if (taxType.equals(tax.getWtaxStatus())) {
                // Search brackets from the highest down
                for (int i = 8; i > 0; i--) {
                    double taxTableAmount = getTaxTableAmount(tax, i);
                    // For example, with monthly false and a bracket-3 table amount of 20000, the
                    // threshold is 10000. A taxable amount of 15000 then matches, unless a higher
                    // bracket already matched.
                    if (taxable >= (taxTableAmount / divide)) {
                        return computeTax(taxable, taxTableAmount / divide, i, divide);
                    }
                }
            }
        }
        return 0.0;
    }

    /**
     * Maps a bracket number 1 to 8 to that table column; any other number gives 0.0.
     */
    private static Double getTaxTableAmount(Taxtable tax, int bracket) {
        switch (bracket) {
            case 1:
                return tax.getAmount1();
            case 2:
                return tax.getAmount2();
            case 3:
                return tax.getAmount3();
            case 4:
                return tax.getAmount4();
            case 5:
                return tax.getAmount5();
            case 6:
                return tax.getAmount6();
            case 7:
                return tax.getAmount7();
            case 8:
                return tax.getAmount8();
            default:
                return 0.0;
        }
    }

    /**
     * The tax is the bracket's fixed amount divided by divide, plus the excess over baseAmount
     * times the bracket percentage. For example, 15000 taxable over a 10000 base at 0.2, with a
     * fixed 2000 halved to 1000, gives 1000 + 5000 × 0.2 = 2000.
     */
    private static Double computeTax(Double taxable, Double baseAmount, int bracket, double divide) {
        switch (bracket) {
            case 1:
                return (taxbracket.getAmount1() / divide) + ((taxable - baseAmount) * taxbracket.getPercentage1());
            case 2:
                return (taxbracket.getAmount2() / divide) + ((taxable - baseAmount) * taxbracket.getPercentage2());
            case 3:
                return (taxbracket.getAmount3() / divide) + ((taxable - baseAmount) * taxbracket.getPercentage3());
            case 4:
                return (taxbracket.getAmount4() / divide) + ((taxable - baseAmount) * taxbracket.getPercentage4());
            case 5:
                return (taxbracket.getAmount5() / divide) + ((taxable - baseAmount) * taxbracket.getPercentage5());
            case 6:
                return (taxbracket.getAmount6() / divide) + ((taxable - baseAmount) * taxbracket.getPercentage6());
            case 7:
                return (taxbracket.getAmount7() / divide) + ((taxable - baseAmount) * taxbracket.getPercentage7());
            case 8:
                return (taxbracket.getAmount8() / divide) + ((taxable - baseAmount) * taxbracket.getPercentage8());
            default:
                return 0.0;
        }
    }

    public static int getDaysInYear() {
        return daysInYear;
    }

    public static Period getCurrentPeriod() {
        return currentPeriod;
    }

    /**
     * Replaces the shared value that every caller sees, until the next reload reads it again from
     * the settings.
     */
    public static void setCurrentPeriod(Period currentPeriod) {
        Variables.currentPeriod = currentPeriod;
    }

    public static Settings getSettings() {
        return settings;
    }

    public static void setSettings(Settings settings) {
        Variables.settings = settings;
    }

    /**
     * Returns null when the day is itself a legal holiday, a rest day or a special day. It returns
     * true when hours were recorded, and false otherwise. Callers must handle all three results.
     */
    public static Boolean isHolidayValid(Payrollhours payrollhours) {

        if (payrollhours.getLegal() || payrollhours.getRest() || payrollhours.getSpecial()) {
            return null;
        } else if (payrollhours.getTotal() != null && payrollhours.getTotal() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Checks the day before date. If that day was a holiday or rest day, the check moves back
     * another day. For example, a Monday holiday with Sunday a rest day and 8 hours worked on
     * Saturday recurses once and returns true. Only the first Payrollhours row found for a day is
     * examined.
     */
    public static boolean isHolidayValid(Employee employee, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        Date yesterday = cal.getTime();

        Query query = entityManager.createQuery("SELECT ph FROM Payrollhours ph JOIN ph.payrollNo p WHERE ph.payrollDate = :date AND p.employeeCode = :employee");
        query.setParameter("employee", employee);
        query.setParameter("date", yesterday);
        List<Payrollhours> payrollhoursList = query.getResultList();
        if (!payrollhoursList.isEmpty()) {
            Payrollhours ph = payrollhoursList.get(0);
            if (ph.getLegal() || ph.getRest() || ph.getSpecial()) {
                return isHolidayValid(employee, yesterday);
            } else if (ph.getTotal() != null && ph.getTotal() > 0) {
                return true;
            }
            // A record with zero or no hours, or no record at all, means the holiday is not valid.
            return false;
        }
        return false;
    }
}
