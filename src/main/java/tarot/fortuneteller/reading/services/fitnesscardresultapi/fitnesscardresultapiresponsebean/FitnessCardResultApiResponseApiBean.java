/*
 * Declares an empty class with no fields, constructors or methods.
 */
package tarot.fortuneteller.reading.services.fitnesscardresultapi.fitnesscardresultapiresponsebean;

public class FitnessCardResultApiResponseApiBean {

}
