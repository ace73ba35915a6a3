/*
 * Describes one GraphQL query for the Apollo client: the document text, its single country
 * variable, and how the response JSON maps into the nested Data, Country and MostRecent objects.
 * The client composes the request body from queryDocument and variables. It parses the response
 * through responseFieldMapper, whose Data.read calls Country.read, which in turn calls
 * MostRecent.read, one nesting level at a time. Each level declares ResponseField constants that
 * both its read and its marshaller use, so their response names must match the document's
 * selections.
 */
package common;

import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * The class Apollo's code generator makes for
 * query CountryRecentCount($country: String!) { country(name: $country) { __typename mostRecent { __typename date confirmed deaths recovered growthRate } } }
 */
public final class CountryRecentCountQuery implements Query<CountryRecentCountQuery.Data, CountryRecentCountQuery.Data, CountryRecentCountQuery.Variables> {

    /**
     * The minified text is both what is sent and what operationId hashes, so any edit to the query
     * also changes the id.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query CountryRecentCount($country: String!) { country(name: $country) { __typename mostRecent { __typename date confirmed deaths recovered growthRate } } }");

    /**
     * Matches the operation name written in the document.
     */
    public static final OperationName OPERATION_NAME = () -> "CountryRecentCount";

    private final Variables variables;

    /**
     * Wraps the country in Variables; a null country is stored as it is.
     */
    public CountryRecentCountQuery(String country) {
        variables = new Variables(country);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override public String queryDocument() { return QUERY_DOCUMENT; }
    @Override public Variables variables() { return variables; }
    @Override public ResponseFieldMapper<Data> responseFieldMapper() { return Data::read; }
    /**
     * Data is both the raw and the wrapped type here, so the data is returned unchanged.
     */
    @Override public Data wrapData(Data data) { return data; }
    @Override public OperationName name() { return OPERATION_NAME; }
    /**
     * Hex SHA-256 of the minified document, computed again on every call; this is the id used when
     * queries are persisted by hash.
     */
    @Override public String operationId() { return ByteString.encodeUtf8(QUERY_DOCUMENT).sha256().hex(); }

    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer so that both parse paths end in
        // SimpleOperationResponseParser.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * The overloads without adapters use ScalarTypeAdapters.DEFAULT, which has no custom scalar
     * adapters; this query uses only String, Int and Float.
     */
    @Override public Response<Data> parse(BufferedSource source) throws IOException { return parse(source, ScalarTypeAdapters.DEFAULT); }
    @Override public Response<Data> parse(ByteString byteString) throws IOException { return parse(byteString, ScalarTypeAdapters.DEFAULT); }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * The short form sends the full query text and does not ask for automatic persisting.
     */
    @Override public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) { return composeRequestBody(false, true, scalarTypeAdapters); }
    @Override public ByteString composeRequestBody() { return composeRequestBody(ScalarTypeAdapters.DEFAULT); }

    public static final class Builder {
        private String country;

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        /**
         * Builds with whatever country was set, which is null if country was never called.
         */
        public CountryRecentCountQuery build() {
            return new CountryRecentCountQuery(country);
        }
    }

    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final String country;

        Variables(String country) {
            this.country = country;
        }

        /**
         * The key must match the $country variable in the document and the variable reference in
         * Data.COUNTRY, since the name argument is looked up by this key.
         */
        @Override public Map<String, Object> valueMap() { return Collections.singletonMap("country", country); }
        /**
         * Writes the same single key and value as valueMap, for serialising the variables.
         */
        @Override public InputFieldMarshaller marshaller() { return writer -> writer.writeString("country", country); }
    }

    public static final class Data implements com.apollographql.apollo.api.Operation.Data {
        /**
         * The name argument is a reference to the variable country, not a literal, so it takes the
         * query's variable value. The field is marked nullable (true), so a null country in the
         * response is accepted.
         */
        static final ResponseField COUNTRY = ResponseField.forObject("country", "country",
                Collections.singletonMap("name", Map.of("kind", "Variable", ResponseField.VARIABLE_NAME_KEY, "country")),
                true, Collections.emptyList());

        private final Country country;

        public Data(Country country) {
            this.country = country;
        }

        public Country country() { return country; }

        static Data read(ResponseReader reader) {
            // The cast picks the ObjectReader overload for the method reference. country is null
            // when the response holds null there, and then Country.read is not called.
            return new Data(reader.readObject(COUNTRY, (ResponseReader.ObjectReader<Country>) Country::read));
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            // A null country is written out as a null object, not left out.
            return writer -> writer.writeObject(COUNTRY, country == null ? null : country.marshaller());
        }

        @Override public String toString() { return "Data{country=" + country + "}"; }
    }

    public static final class Country {
        /**
         * __typename is declared non-optional (false), while mostRecent may be null.
         */
        static final ResponseField TYPENAME = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
        static final ResponseField MOST_RECENT = ResponseField.forObject("mostRecent", "mostRecent", null, true, Collections.emptyList());

        private final String __typename;
        private final MostRecent mostRecent;

        public Country(String __typename, MostRecent mostRecent) {
            this.__typename = __typename;
            this.mostRecent = mostRecent;
        }

        /**
         * There is no accessor for __typename; it is kept for marshalling and toString.
         */
        public MostRecent mostRecent() { return mostRecent; }

        static Country read(ResponseReader reader) {
            // Reads this level's two fields; MostRecent.read runs only when mostRecent is present.
            return new Country(reader.readString(TYPENAME), reader.readObject(MOST_RECENT, (ResponseReader.ObjectReader<MostRecent>) MostRecent::read));
        }

        ResponseFieldMarshaller marshaller() {
            return writer -> {
                writer.writeString(TYPENAME, __typename);
                writer.writeObject(MOST_RECENT, mostRecent == null ? null : mostRecent.marshaller());
            };
        }

        @Override public String toString() { return "Country{__typename=" + __typename + ", mostRecent=" + mostRecent + "}"; }
    }

    public static final class MostRecent {
        static final ResponseField TYPENAME = ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
        /**
         * Every stat field is declared optional, so each one may come back null.
         */
        static final ResponseField DATE = ResponseField.forString("date", "date", null, true, Collections.emptyList());
        static final ResponseField CONFIRMED = ResponseField.forInt("confirmed", "confirmed", null, true, Collections.emptyList());
        static final ResponseField DEATHS = ResponseField.forInt("deaths", "deaths", null, true, Collections.emptyList());
        static final ResponseField RECOVERED = ResponseField.forInt("recovered", "recovered", null, true, Collections.emptyList());
        static final ResponseField GROWTH_RATE = ResponseField.forDouble("growthRate", "growthRate", null, true, Collections.emptyList());

        private final String __typename;
        private final String date;
        /**
         * Boxed types can hold the null that a missing count reads as, so callers that unbox them
         * must check for null first.
         */
        private final Integer confirmed;
        private final Integer deaths;
        private final Integer recovered;
        private final Double growthRate;

        public MostRecent(String __typename, String date, Integer confirmed, Integer deaths, Integer recovered, Double growthRate) {
            this.__typename = __typename;
            this.date = date;
            this.confirmed = confirmed;
            this.deaths = deaths;
            this.recovered = recovered;
            this.growthRate = growthRate;
        }

        public String date() { return date; }
        public Integer confirmed() { return confirmed; }
        public Integer deaths() { return deaths; }
        public Integer recovered() { return recovered; }
        public Double growthRate() { return growthRate; }

        static MostRecent read(ResponseReader reader) {
            // Each reader call looks its field up by ResponseField, and the results go in the
            // constructor's argument order: typename, date, confirmed, deaths, recovered,
            // growthRate.
            return new MostRecent(reader.readString(TYPENAME), reader.readString(DATE), reader.readInt(CONFIRMED),
                    reader.readInt(DEATHS), reader.readInt(RECOVERED), reader.readDouble(GROWTH_RATE));
        }

        ResponseFieldMarshaller marshaller() {
            return writer -> {
                writer.writeString(TYPENAME, __typename);
                writer.writeString(DATE, date);
                // Null counts are written out as null values.
                writer.writeInt(CONFIRMED, confirmed);
                writer.writeInt(DEATHS, deaths);
                writer.writeInt(RECOVERED, recovered);
                writer.writeDouble(GROWTH_RATE, growthRate);
            };
        }

        @Override
        public String toString() {
            return "MostRecent{__typename=" + __typename + ", date=" + date + ", confirmed=" + confirmed + ", deaths=" + deaths
                    + ", recovered=" + recovered + ", growthRate=" + growthRate + "}";
        }
    }
}
